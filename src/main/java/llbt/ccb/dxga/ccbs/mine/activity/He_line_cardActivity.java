/*
 * Shows the card layout and registers this activity as the click listener for its other-bank-card
 * button.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class He_line_cardActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_other_bank_card;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_line_card);
        mContext = this;
        initView();
    }

    private void initView() {
        btn_other_bank_card = (Button) findView(R.id.btn_other_bank_card);
        btn_other_bank_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button's id is the only case handled, and the switch ignores clicks from any
            // other view.
            case R.id.btn_other_bank_card:

                 break;
            }
        }

}
