/*
 * Full-width dialog that shows the service and privacy agreement prompt and asks the user to agree
 * or disagree; the user cannot cancel it. After the activity is created, the dialog looks up its
 * views and turns the two bracketed document titles in the prompt into blue links with no
 * underline. Each link opens the agreement page in ContainerActivity. Each button dismisses the
 * dialog first and then reports the choice to the optional AgreementListener supplied through
 * setListener.
 */
package com.syneren.module.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.module.home.HomeResources;

public class ServicePrivacyDialog extends DialogFragment {
    private FrameLayout flDialog;
    private TextView tvHelp;
    private TextView tvNo;
    private TextView tvOk;
    /**
     * Optional callback held in a plain field, so it is not restored if the fragment is recreated.
     * In that case either button only dismisses the dialog.
     */
    private AgreementListener listener;

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full display width and keeps whatever height the
        // window attributes already hold. This runs in onStart, after the dialog has been created.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to be called before the dialog's content is set, which is why
        // it runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        // Neither a touch outside nor the back key closes the dialog, so the user has to pick one
        // of the two buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Inflated without a parent; the dialog attaches the returned view itself.
        View view = inflater.inflate(HomeResources.LayoutIds.module_home_dialog_service_private, null);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because the next two calls use the TextView fields it fills.
        initViews();
        setupAgreementText();
        bindClickListeners();
    }

    private void initViews() {
        assert getView() != null;
        flDialog = getView().findViewById(HomeResources.ViewIds.fl_dialog);
        tvHelp = getView().findViewById(HomeResources.ViewIds.tv_help);
        tvNo = getView().findViewById(HomeResources.ViewIds.tv_no);
        tvOk = getView().findViewById(HomeResources.ViewIds.tv_ok);
    }

    private void setupAgreementText() {
        // Both spans open the same page. The boolean passed to openServicePage is true for the
        // service terms and false for the privacy policy.
        setClickableText(tvHelp, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openServicePage(true);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the default link drawing from the superclass, then overrides the
                        // colour and drops the underline.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#3278F6"));
                        ds.setUnderlineText(false);
                    }
                },
                new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        openServicePage(false);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#3278F6"));
                        ds.setUnderlineText(false);
                    }
                },
                "      请您务必仔细阅读、充分理解“服务协议”和“隐私政策”各条款。\n" +
                        "      你可阅读《服务协议》与《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。",
                "《服务协议》",
                "《隐私政策》");
    }

    private void bindClickListeners() {
        tvNo.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified. With no listener set,
                // the click only closes the dialog.
                dismiss();
                if (listener != null)
                    listener.onDisagree();
            }
        }));

        tvOk.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onAgree();
            }
        }));
    }

    private void openServicePage(boolean isService) {
        Bundle bundle = new Bundle();
        // ContainerActivity receives the fragment route under fragment_path and receives the
        // argument bundle, which holds IsService, under bundle.
        bundle.putBoolean("IsService", isService);
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("fragment_path", "/module_me/fragment/service_and_privacy");
        if (bundle != null) {
            Bundle b = bundle;
            intent.putExtra("bundle", b);
        }
        startActivity(intent);
    }

    private void setClickableText(TextView view,
                                  ClickableSpan serviceSpan,
                                  ClickableSpan privacySpan,
                                  final String target,
                                  final String service,
                                  final String privacy) {
        // Each link covers only the first occurrence of its title in target, and a title that
        // indexOf does not find (-1) gets no span. In the prompt shown, the first sentence names
        // the documents in curly quotes, so only 《服务协议》 and 《隐私政策》 in the second sentence become
        // links.
        final SpannableString spanString = new SpannableString(target);

        int startIndex = target.indexOf(service);
        int endIndex = startIndex + service.length();
        if (startIndex >= 0)
            spanString.setSpan(serviceSpan, startIndex, endIndex, 0);

        // LinkMovementMethod routes touches on the spans to their onClick methods. Without it the
        // text would only look like links.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanString);


        startIndex = target.indexOf(privacy);
        endIndex = startIndex + privacy.length();
        if (startIndex >= 0)
            spanString.setSpan(privacySpan, startIndex, endIndex, 0);

        // Setting the text again after the second span is added puts the finished string, with
        // both links, into the view.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanString);
    }

    /**
     * Returns this so the call can be chained when the dialog is built. Only the listener held at
     * the moment of the click is notified.
     */
    public ServicePrivacyDialog setListener(AgreementListener listener) {
        this.listener = listener;
        return this;
    }

    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }
}
