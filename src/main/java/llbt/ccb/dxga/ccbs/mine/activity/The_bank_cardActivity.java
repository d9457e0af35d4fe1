/*
 * Screen with three buttons, each of which sends its clicks to this activity's onClick, where the
 * clicked view id is matched. mContext keeps a reference to the activity for use as a Context.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class The_bank_cardActivity extends BaseActivity implements View.OnClickListener{
    private Button btn_ccb_card;
    private Button btn_ebank;
    private Button btn_company;
    private Button btn_face;
private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_bank_card);
        mContext = this;
        initView();

    }

    /**
     * Looks up each button and registers the activity as its listener; a button only reaches
     * onClick if it is registered here.
     */
    private void initView(){
        btn_ccb_card = (Button) findViewById(R.id.btn_ccb_card);
        btn_ccb_card.setOnClickListener(this);
        btn_ebank = (Button) findViewById(R.id.btn_ebank);
        btn_ebank.setOnClickListener(this);
        btn_company = (Button) findViewById(R.id.btn_company);
        btn_company.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_ccb_card:
                break;
            case R.id.btn_ebank:
                break;
            case R.id.btn_company:
                break;
        }
    }
}
