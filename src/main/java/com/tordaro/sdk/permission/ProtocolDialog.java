/*
 * Shows a dialog fragment that cannot be cancelled, with a web page in a WebView and two buttons
 * below it. Callers set it up through chained setters before showing it, because initView reads
 * those fields when the view is created. The URL starts loading one second after creation, and a
 * progress layout is swapped for the content layout when loading reaches 100. The left button
 * finishes the host activity and ends the process. The right button runs the supplied listener, or
 * just dismisses when none is given. Layout and views are looked up by resource name, and onStart
 * sizes the window from the screen metrics.
 */
package com.tordaro.sdk.permission;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * @packageName com.tordaro.sdk.permission
 * @class name：ProtocolDialog
 */
public class ProtocolDialog extends DialogFragment{

    /**
     * Set in onAttach and then read by onStart, onCreateView and the left button. All of these
     * therefore rely on attachment having happened first.
     */
    private Activity context;

    private  View mzma_ll_protocol;//协议内容

    private  View mzma_pb_wv;//进度条布局

    private WebView mzma_wb_dialog_content;//协议内容

    private TextView mzma_tv_dialog_left;//左按钮

    private TextView mzma_tv_dialog_right;//右按钮

    private String guideline;//内容

    private View.OnClickListener rightClickListener;

    /**
     * These are fractions of the screen size, applied in onStart. They are public so a caller can
     * change them before the dialog starts.
     */
    public float panelWidthRatio = 0.82f; // 面板宽度对于屏幕的比例
    public float panelHeightRatio = 0.88f; // 面板高度对于屏幕的比例

    private String leftBtnStr = "拒绝";//左按钮

    private String rightBtnStr = "同意";//右按钮

    /**
     * Passed straight to View.setVisibility, so it should be VISIBLE, INVISIBLE or GONE. Its
     * default of 0 equals View.VISIBLE.
     */
    private int leftVisible;//左按钮可见性

    /**
     * Returns a new instance on every call, so no configuration is shared between dialogs.
     */
    public static ProtocolDialog getInstance(){
        return new ProtocolDialog();
    }

    /**
     * The guideline string is passed to loadUrl, so it is a URL rather than text to display.
     */
    public ProtocolDialog setGuideline(String guideline) {
        this.guideline = guideline;
        return this;
    }

    public ProtocolDialog setRightClickListener(View.OnClickListener rightClickListener) {

        this.rightClickListener = rightClickListener;
        return this;
    }

    public ProtocolDialog setRightBtnText(String rightBtnStr) {
        this.rightBtnStr = rightBtnStr;
        return this;
    }

    public ProtocolDialog setLeftBtnVisibility(int leftVisible) {
        this.leftVisible = leftVisible;
        return this;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Runs each time the dialog starts, so the size is recomputed after rotation.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if(getDialog()!=null && getDialog().getWindow()!=null){
            // In landscape both sides scale from the height, which is the shorter side. On a
            // 1920x1080 screen this gives 885x950. In portrait at 1080x1920 the width is 885 and
            // the height is 1920*0.618, truncated to 1186. panelHeightRatio is not used in the
            // portrait case.
            if (metrics.widthPixels > metrics.heightPixels) {
                getDialog().getWindow().setLayout((int) (metrics.heightPixels * panelWidthRatio), (int) (metrics.heightPixels * panelHeightRatio));
            } else {
                getDialog().getWindow().setLayout((int) (metrics.widthPixels * panelWidthRatio), (int) (metrics.heightPixels * 0.618));
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // The layout is resolved by name at runtime through getResourceId.
        View view = inflater.inflate(getResourceId(context, "layout", "mzma_dialog_protocol_guideline"), container);
        initView(view);
        return view;
    }

    /**
     * 初始化视图
     */
    public void initView(View view) {

        // Back presses and outside touches do not dismiss the dialog, so the user has to choose a
        // button.
        this.setCancelable(false);

        mzma_ll_protocol = view.findViewById(getResourceId(context, "id", "mzma_ll_protocol"));

        mzma_pb_wv = view.findViewById(getResourceId(context, "id", "mzma_pb_wv"));

        mzma_wb_dialog_content = view.findViewById(getResourceId(context, "id", "mzma_wb_dialog_content"));
        mzma_wb_dialog_content.getSettings().setJavaScriptEnabled(true);
        mzma_wb_dialog_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    // 关闭webview中缓存
        mzma_wb_dialog_content.getSettings().setSupportZoom(true);                        // 支持缩放
        mzma_wb_dialog_content.getSettings().setBuiltInZoomControls(true);                // 启用内置缩放装置
        mzma_wb_dialog_content.getSettings().setUseWideViewPort(true);                    // 使用宽视口
        mzma_wb_dialog_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    // 支持内容重新布局
        mzma_wb_dialog_content.getSettings().setLoadWithOverviewMode(true);
        // Returning true after loadUrl keeps every link navigation inside this same WebView.
        mzma_wb_dialog_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });
        // 延迟加载协议页面
        mzma_wb_dialog_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                mzma_wb_dialog_content.loadUrl(guideline);
            }
        }, 1000);


        mzma_wb_dialog_content.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a report of exactly 100 swaps the layouts: the content is shown and the
                // progress layout is removed. Earlier reports change nothing.
                if(newProgress==100){
                    mzma_ll_protocol.setVisibility(View.VISIBLE);
                    mzma_pb_wv.setVisibility(View.GONE);
                }
            }
        });

        mzma_tv_dialog_left = view.findViewById(getResourceId(context, "id", "mzma_tv_dialog_left"));
        // leftBtnStr has no setter in this class, so the label stays at its initial value.
        mzma_tv_dialog_left.setVisibility(leftVisible);
        mzma_tv_dialog_left.setText(leftBtnStr);
        mzma_tv_dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining finishes the host activity and then terminates the whole process.
                context.finish();
                System.exit(0);
            }
        });



        mzma_tv_dialog_right = view.findViewById(getResourceId(context, "id", "mzma_tv_dialog_right"));
        mzma_tv_dialog_right.setText(rightBtnStr);
        // A supplied listener replaces the default dismiss entirely, so it must dismiss the dialog
        // itself if needed, as ProtocolGuideline's listener does.
        if (rightClickListener != null) {
            mzma_tv_dialog_right.setOnClickListener(rightClickListener);
        } else {
            mzma_tv_dialog_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 按名称获取资源id
     */
    private int getResourceId(Context context, String defType, String name) {
        // Looks up the name in the app's own package. getIdentifier returns 0 when no resource
        // matches that name and type.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }


}
