/*
 * Wraps exactly one content child and shows either that content or one of three state panels:
 * loading, error or empty. The constructor reads texts and images from XML attributes into fields.
 * onFinishInflate takes the single child as the content, then initViews inflates the three panels,
 * applies the stored values and adds them hidden. Each show method makes exactly one of the four
 * views visible. The setters update both the widget and its stored field, and they only work after
 * inflation has finished, because the widgets are created there. Retry and empty-button clicks go
 * to a StateListener.
 */
package com.obbezo.chunyi.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbezo.chunyi.R;
import com.mingle.widget.LoadingView;

public class StateView extends FrameLayout {

    /**
     * Used for inflation and resource lookups. The three-argument constructor sets it before
     * parseAttributes reads it, and the shorter constructors assign the same value again after
     * delegating.
     */
    private Context context;
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * These image ids and the texts below hold attribute values until initViews applies them. The
     * setters overwrite them later.
     */
    private int errorImageRes;
    private int emptyImageRes;
    private String errorText;
    private String emptyText;
    private String emptyButtonText;
    private LoadingView loadingWidget;
    private TextView errorTextView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private TextView emptyButton;
    private ImageView errorImageView;
    private StateListener stateListener;
    private TextView errorButton;

    public StateView(Context context) {
        this(context,null);
        this.context = context;
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        parseAttributes(attrs);
    }

    /**
     * With null attrs nothing is read: the image ids stay 0 and the texts stay null, so initViews
     * keeps the layout defaults and hides the empty button.
     */
    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateView, 0, 0);

            emptyButtonText = array.getString(R.styleable.StateView_emptyButtonTxt);
            // When the attribute is absent, a bundled mipmap is used instead. As a result, the
            // image ids are nonzero whenever attrs was given.
            emptyImageRes = array.getResourceId(R.styleable.StateView_emptyImage, R.mipmap.ic_state_empty);
            emptyText = array.getString(R.styleable.StateView_emptyText);
            errorImageRes = array.getResourceId(R.styleable.StateView_errorImage, R.mipmap.ic_state_error);
            errorText = array.getString(R.styleable.StateView_errorText);
            // The TypedArray is released once all five values have been copied out.
            array.recycle();
        }

    }

    /**
     * Runs only from onFinishInflate, after contentView has been taken.
     */
    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);

        // With a null root the panels get no layout params, so the later addView calls give them
        // FrameLayout's default match_parent size.
        loadingView = inflater.inflate(R.layout.view_state_loading, null);
        errorView = inflater.inflate(R.layout.view_state_error, null);
        emptyView = inflater.inflate(R.layout.view_state_empty, null);

        emptyImageView = emptyView.findViewById(R.id.empty_image);
        emptyTextView = emptyView.findViewById(R.id.empty_text);
        emptyButton = emptyView.findViewById(R.id.empty_button);

        loadingWidget = loadingView.findViewById(R.id.loading_widget);
        errorImageView = errorView.findViewById(R.id.error_image);
        errorTextView = errorView.findViewById(R.id.error_text);
        errorButton = errorView.findViewById(R.id.error_button);

        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // stateListener is only set via setErrorListener; before that call a click does
                // nothing.
                if (stateListener != null) {
                    stateListener.onRetryClick();
                }
            }
        });

        emptyButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (stateListener != null) {
                    stateListener.onEmptyButtonClick();
                }
            }
        });

        if (errorImageRes != 0){
            errorImageView.setImageResource(errorImageRes);
        }

        if (errorText != null){
            errorTextView.setText(errorText);
        }

        if (emptyImageRes != 0){
            emptyImageView.setImageResource(emptyImageRes);
        }

        //若空布局文字不为空,则显示文字
        if (emptyText != null){
            emptyTextView.setText(emptyText);
        }

        //若空布局按钮针文字不为空时,则显示按钮,反之则不显示按钮
        if (emptyButtonText != null){
            emptyButton.setVisibility(VISIBLE);
            emptyButton.setText(emptyButtonText);
        }else {
            emptyButton.setVisibility(GONE);
        }

        // Adding these after the content child places them above it in drawing order.
        addView(loadingView);
        addView(errorView);
        addView(emptyView);

        // All three panels start hidden, so only the content shows until a show method is called.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }






    /**
     * contentView is assigned in onFinishInflate, so calling any show method before inflation
     * completes throws a NullPointerException.
     */
    public void showEmpty() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);

        contentView.setVisibility(GONE);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);

        contentView.setVisibility(GONE);
        // Each showError call makes the retry button visible again and resets the message text.
        errorButton.setVisibility(VISIBLE);
        // Text from attributes or setErrorText is kept; without it this string resource is shown.
        errorTextView.setText(errorText != null ? errorText : getResources().getString(R.string.state_error));
    }

    public void showContent() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);

        contentView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);

        contentView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = getChildCount();
        // Exactly one child is allowed. For example, zero or two children in XML both throw here.
        switch (childCount) {
            case 0: {
                throw new IllegalStateException("LoadingLayout can host only one direct child");
            }
            default: {
                if (childCount > 1) {
                    throw new IllegalStateException("LoadingLayout can host only one direct child");
                }
            }
            break;
        }
        // The content is forced visible, whatever the XML set.
        contentView = getChildAt(0);
        contentView.setVisibility(View.VISIBLE);

        initViews();
    }

    public void setEmptyBtnText(String txt) {
        // A null or empty value hides the button, but the previously stored emptyButtonText is
        // kept.
        if (!TextUtils.isEmpty(txt)) {
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText(txt);
            this.emptyButtonText = txt;
        } else {
            emptyButton.setVisibility(View.GONE);
        }
    }


    public void setEmptyImg(int resId) {
        // Zero is ignored and the current image stays.
        if (resId != 0) {
            emptyImageView.setImageResource(resId);
            emptyImageRes = resId;
        }
    }

    public void setEmptyText(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            emptyTextView.setText(txt);
            emptyText = txt;
        }
    }

    public void setErrorImg(int resId) {
        if (resId != 0) {
            errorImageView.setImageResource(resId);
            errorImageRes = resId;
        }
    }

    /**
     * This one listener receives both the retry click and the empty-button click.
     */
    public void setErrorListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setErrorText(String txt) {
        // An empty value is ignored. A stored value is what showError displays instead of the
        // default string.
        if (!TextUtils.isEmpty(txt)) {
            errorTextView.setText(txt);
            errorText = txt;
        }
    }


    public void setLoadingText(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            loadingWidget.setLoadingText(txt);
        }
    }


    /**
     * The argument is treated as a color resource id and resolved through getResources().getColor.
     * Zero is ignored. Only the empty and error texts are recolored, not the loading text.
     */
    public void setTextColor(int txtColor) {
        if (txtColor != 0) {
            emptyTextView.setTextColor(getResources().getColor(txtColor));
            errorTextView.setTextColor(getResources().getColor(txtColor));
        }
    }

    /**
     * Both callbacks do nothing by default, so a subclass overrides only the clicks it cares
     * about.
     */
    public static class StateListener {

        public void onRetryClick(){}

        public void onEmptyButtonClick(){}
    }

    public void setLoadingText(int resId) {
        // An unknown id makes getString throw Resources.NotFoundException before the empty check
        // is reached.
        String txt = context.getResources().getString(resId);
        if (!TextUtils.isEmpty(txt)) {
            loadingWidget.setLoadingText(txt);
        }
    }

    public void setEmptyText(int resId) {
        String txt = context.getResources().getString(resId);
        if (!TextUtils.isEmpty(txt)) {
            emptyTextView.setText(txt);
            emptyText = txt;
        }
    }

    public void setErrorText(int resId) {
        // Behaves like setErrorText(String) after resolving the resource, including storing the
        // text for showError.
        String txt = context.getResources().getString(resId);
        if (!TextUtils.isEmpty(txt)) {
            errorTextView.setText(txt);
            errorText = txt;
        }
    }
}
