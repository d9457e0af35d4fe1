/*
 * Activity that only inflates its layout and holds no state or logic of its own.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import llbt.ccb.dxga.R;

public class MyWeviewbUrlActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_weviewb_url);
	}
}
