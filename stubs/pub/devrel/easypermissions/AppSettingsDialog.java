// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AppSettingsDialog), written from this project's callers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 引导去系统设置开权限的对话框。去设置时以 DEFAULT_SETTINGS_REQ_CODE 启动设置页；
 * 点取消时也以此请求码给宿主回一个 RESULT_CANCELED，宿主据此再查权限。
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final Activity activity;
    private String title;
    private String rationale;
    private String positiveButton;
    private String negativeButton;

    private AppSettingsDialog(Object host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    public void show() {
        // A title or rationale left unset stays empty here, while EasyPermissions shows its own
        // default text.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton != null ? positiveButton : activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        if (host instanceof Fragment) {
                            ((Fragment) host).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } else {
                            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(negativeButton != null ? negativeButton : activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For a fragment the cancel result goes straight to its onActivityResult
                        // while the click is still being handled, not through the system.
                        if (host instanceof Fragment) {
                            ((Fragment) host).onActivityResult(DEFAULT_SETTINGS_REQ_CODE, Activity.RESULT_CANCELED, null);
                            return;
                        }
                        try {
                            activity.createPendingResult(DEFAULT_SETTINGS_REQ_CODE, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                                    .send(Activity.RESULT_CANCELED);
                        } catch (PendingIntent.CanceledException ignored) {
                            // 宿主已结束
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private final AppSettingsDialog dialog;

        public Builder(Activity activity) {
            dialog = new AppSettingsDialog(activity, activity);
        }

        public Builder(Fragment fragment) {
            dialog = new AppSettingsDialog(fragment, fragment.getActivity());
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            dialog.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            dialog.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            dialog.negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return dialog;
        }
    }
}
