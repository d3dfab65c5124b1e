// Stand-in for Google Mobile Ads' AdView (banner): no ad server here; a() shows a local placeholder and posts f().
package g3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    // Callers set the listener after a(), so the load is answered later on the main looper.
    public void a(f_2 adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView text = new TextView(getContext());
            text.setText("Test ad");
            addView(text);
            if (listener != null) {
                listener.f();
            }
        });
    }
}
