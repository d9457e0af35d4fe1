/*
 * An activity that adds nothing to BaseActivity.
 */
package llbt.ccb.dxga.ccbs.login;

import llbt.ccb.dxga.base.BaseActivity;

public class PersonageActivity extends BaseActivity{
}
