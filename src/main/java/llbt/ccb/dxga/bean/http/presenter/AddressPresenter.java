/*
 * Sends four address requests through GspFsxApiHelper: list query, update, add and delete, each
 * tagged with its own request code. onHttpSuccess maps the code back to the matching view
 * callback. Only the list query passes data on, as a String. Failures are left to the inherited
 * onHttpFailure.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx04001RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04003RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04004RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAddressView;

public class AddressPresenter extends GAHttpPresenter<IAddressView> {
    /**
     * Request codes 1000 to 1003 must stay distinct, because onHttpSuccess tells the four calls
     * apart only by these values.
     */
    private static final int REQUEST_CODE_ONE=1000;
    private static final int REQUEST_CODE_TWO=1001;
    private static final int REQUEST_CODE_THERE=1002;
    private static final int REQUEST_CODE_FOUR=1003;
    public AddressPresenter(IAddressView httpView) {
        super(httpView);
    }
    public void getListData(){
        Fsx04004RequestBean requestBean=new Fsx04004RequestBean();
        // The member id comes from the user info held in MemoryData, so that user info must
        // already be stored there when this runs.
        requestBean.setMember_id(MemoryData.getInstance().getUserInfo().getLoginAccountId());
        GspFsxApiHelper.getInstance().fsx04004(requestBean,REQUEST_CODE_ONE,this);
    }
   public void update(Fsx04001RequestBean bean){
        // Update reuses the add request's bean type, but it goes to the fsx04002 call instead of
        // fsx04001.
        GspFsxApiHelper.getInstance().fsx04002(bean,REQUEST_CODE_TWO,this);
   }
   public void addData(Fsx04001RequestBean bean){
        GspFsxApiHelper.getInstance().fsx04001(bean,REQUEST_CODE_THERE,this);
   }
   public void delete(Fsx04003RequestBean bean){
        GspFsxApiHelper.getInstance().fsx04003(bean,REQUEST_CODE_FOUR,this);
   }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        // A request code not listed below matches no case, so no view method is called.
        switch (requestCode){
            case REQUEST_CODE_ONE:
                 mView.querySuccess((String)data);
                 break;
            case REQUEST_CODE_TWO:
                mView.updateSuccess();
                break;
            case REQUEST_CODE_THERE:
                mView.addSuccess();
                break;
            case REQUEST_CODE_FOUR:
                mView.deleteSucess();
                break;
        }
    }
}
