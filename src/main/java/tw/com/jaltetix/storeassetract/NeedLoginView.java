package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.domain.BookState;

import tw.com.jaltetix.r00.util.DrawableCache;
import tw.com.jaltetix.r00.util.ImageUtils;

/**
 * The panel over the store page when the library needs a login (needLoginRL: the library's name and a
 * login button) or when the store cannot be reached (noNetworkRL: the no-signal image and a retry button).
 */
public class NeedLoginView extends RelativeLayout {
    public ImageView noSignalImage;
    public ImageView loginImage;
    public ImageView logoImage;
    public ImageView bannerImage;
    public Button retryButton;
    public DrawableCache imageManager;
    public View.OnClickListener listener;
    private TextView entranceName;
    private TextView lemonEntranceName;

    public NeedLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(View.inflate(context, R.layout.storescreen_need_login_view, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageManager = new DrawableCache(context);
        noSignalImage = findViewById(R.id.noSignalImg);
        loginImage = findViewById(R.id.loginImg);
        logoImage = findViewById(R.id.logoImg);
        bannerImage = findViewById(R.id.bannerImg);
        retryButton = findViewById(R.id.retryBtn);
        entranceName = findViewById(R.id.entranceNameTV);
        lemonEntranceName = findViewById(R.id.lemonEntranceNameTV);
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ((StoreBaseActivity) getContext()).refreshMenuForAccount();
            }
        };
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        loginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StoreBaseActivity) getContext()).onClickLoginBtn(view);
            }
        });
    }

    public final void setEntrance(BookState book) {
        entranceName.setText(book != null ? book.title : "");
    }

    public final void setLemonEntrance(BookState book) {
        lemonEntranceName.setText(book != null && book.loginMode != null ? book.title : "");
    }

    public final void releaseLoginImage() {
        ImageUtils.recycle(loginImage);
        ImageUtils.recycle((ImageView) findViewById(R.id.img));
    }

    public final void dismiss() {
        setVisibility(View.GONE);
    }

    /** After a login made from this panel: the panel closes and the store page loads for the library. */
    public final void onLoginResult() {
        dismiss();
        ((StoreBaseActivity) getContext()).refreshMenuForAccount();
    }
}
