/*
 * Shows a consent dialog through FaceDialog until the user has confirmed it with the check state
 * set, which stores "yes" under the "isProtocol" preference. Once that value is present, both
 * methods skip the dialog and call ok() and then on() on the listener at once. The two methods
 * differ in where the texts come from and in when the "isChecked" preference is read.
 */
package com.symetor.fintech.app.commons.authv18.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class FaceTools {
	
	private  static FaceTools faceTools;
	
	private boolean isDebuggable = false;
	private  boolean isCheckeds=true;
	/**
	 * Callback for the dialog outcome: ok() follows the confirm button and on() follows the cancel
	 * button.
	 */
	public interface OnListener {
		void ok();
		void on();
	}

	/**
	 *
	 * @return singleton instance.
	 */
	public static FaceTools getInstance() {
		if (faceTools == null) {
			synchronized (FaceTools.class) {
				if (faceTools == null) {
					faceTools = new FaceTools();

				}
			}
		}
		return faceTools;
	}

	public void switchingDialog(final Context context, String title, String message, final OnListener onListener){
		final String isProtocol= (String) FacePreferencesUtils.getParam(context,"isProtocol","");

		final FaceDialog myDialog = new FaceDialog(context);

		Log.i("TAG","dismiss=="+isProtocol);
		if(TextUtils.isEmpty(isProtocol) || isProtocol == null || isProtocol.equals("")){
			myDialog.setTitle(title);
			myDialog.setMessage(message,"");
			myDialog.setYesOnclickListener("确定",new FaceDialog.onYesOnclickListener() {
				@Override
				public void onYesClick() {
					// Read when the button is clicked, so a check state stored while the dialog is
					// open counts; a missing value counts as false.
					Boolean isChecked = (Boolean) FacePreferencesUtils.getParam(context, "isChecked", false);
					if (isChecked) {
						FacePreferencesUtils.setParam(context, "isProtocol", "yes");
						onListener.ok();
						myDialog.dismiss();

					} else {
						onListener.ok();
						myDialog.dismiss();

					}

				}
			});
			myDialog.setNoOnclickListener("取消", new FaceDialog.onNoOnclickListener() {
				@Override
				public void onNoClick() {
					onListener.on();
					myDialog.dismiss();
					// Clears the stored check state after cancelling, so a later confirm here
					// stores consent only if the state is set again.
					FacePreferencesUtils.setParam(context, "isChecked", false);
				}
			});

			myDialog.show();

		}else{
			onListener.ok();
			onListener.on();
		}



	}
	public void switchingStringDialog(final Context context, final OnListener onListener, String ...message){
		final String isProtocol= (String) FacePreferencesUtils.getParam(context,"isProtocol","");
		// Read once when the method is called, with a default of true, so a missing value makes a
		// confirm store consent.
		final Boolean isChecked = (Boolean) FacePreferencesUtils.getParam(context, "isChecked", true);
		Log.i("TAG","dismiss=="+isProtocol);
		if(!TextUtils.isEmpty(isProtocol) && isProtocol != null && !isProtocol.equals("")){
			onListener.ok();
			onListener.on();
			Log.i("TAG","dismiss");
		}else{
			final FaceDialog myDialog = new FaceDialog(context);
			// message needs at least four entries: title, body, cancel label at index 2 and
			// confirm label at index 3.
			myDialog.setTitle(message[0]);
			myDialog.setMessage(message[1],"");

			myDialog.setYesOnclickListener(message[3], new FaceDialog.onYesOnclickListener() {
				@Override
				public void onYesClick() {
					if(isChecked){
						FacePreferencesUtils.setParam(context,"isProtocol","yes");
						onListener.ok();
						myDialog.dismiss();
						Log.i("TAG","isChecked true=="+String.valueOf(isChecked));

					}else{
						onListener.ok();
						myDialog.dismiss();
						Log.i("TAG","isChecked false=="+String.valueOf(isChecked));

					}
				}
			});
			myDialog.setNoOnclickListener(message[2], new FaceDialog.onNoOnclickListener() {
				@Override
				public void onNoClick() {
					onListener.on();
					myDialog.dismiss();
				}
			});
			myDialog.show();
		}

	}


}
