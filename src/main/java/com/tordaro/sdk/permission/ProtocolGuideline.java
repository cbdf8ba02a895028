/*
 * Gates a callback behind a one-time agreement. If the stored flag is unset and the asset config
 * gives a non-empty URL, it shows ProtocolDialog. When the user agrees, it stores the flag and
 * runs the callback. In every other case the callback runs at once, so a missing config or URL
 * never blocks it. Once the flag is stored, later calls skip the dialog.
 */
package com.tordaro.sdk.permission;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

/**
 * @packageName com.tordaro.sdk.permission
 * @class name：ProtocolGuideline
 */
public class ProtocolGuideline {

    private static String URL_KEY = "protocol_guide_line";

    private static String PROPERTY = "mzma_developer_config.properties";

    private static String GUIDELINE = "mzma_guide_agreement";

    public static void show(final Activity activity, final Runnable runnable){

        // The default passed to SPUtils is false, which is the first-launch state.
        boolean agreed = (Boolean) SPUtils.get(activity, GUIDELINE, false);
        Map<String, String> assetPropConfig = AssetUtils.getAssetPropConfig(activity, PROPERTY);
        /* false 第一次启动要提示用户引导 */
        if (!agreed && assetPropConfig != null) {

            final String url = assetPropConfig.get(URL_KEY);

            if (!TextUtils.isEmpty(url)) {

                final ProtocolDialog protocolDialog = ProtocolDialog.getInstance();
                // The callback runs only from this right-button listener, after the dialog is
                // dismissed and the flag is saved. The visible left button exits the process
                // instead.
                protocolDialog.setGuideline(url).setLeftBtnVisibility(View.VISIBLE).setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        protocolDialog.dismiss();
                        SPUtils.put(activity, GUIDELINE, true);
                        if (runnable != null) {
                            runnable.run();
                        }

                    }
                }).show(activity.getFragmentManager(), "MZProtocolGuideline");

            }else {
                // The config exists but has no URL, so the callback runs without showing the
                // dialog.
                if (runnable != null) {
                    runnable.run();
                }
            }

        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
