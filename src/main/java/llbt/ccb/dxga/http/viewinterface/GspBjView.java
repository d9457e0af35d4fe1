/*
 * Callback pair for the recommendation and affairs request. Success gets the decoded response and
 * failure gets an error type, each together with the request code.
 */
package llbt.ccb.dxga.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.http.bean.response.GspBj00001Response;

public interface GspBjView extends IGAHttpView {

    void onRecommendAndAffairsSuccess(GspBj00001Response response, int requestCode);

    void onRecommendAndAffairsFailure(int requestCode, String type);
}
