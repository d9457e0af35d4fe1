/*
 * Declares an empty class with no fields or methods.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

public class RecognitionIdMessageActivity {
}
