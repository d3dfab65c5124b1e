package app.album;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$b;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

import d.d_2$a;
import d.f_2;

import a7.OnAlbumClickListener;
import c7.AlbumLoader;
import d7.Album;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import v0.c0_2;
import v0.m_2;

public class AlbumListFragment extends m_2 implements OnAlbumClickListener {
    public Context context;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public View rootView;
    public List<Album> albums = new ArrayList();

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragnent_album_list, container, false);
        this.context = g();
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.album_recyclerview);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.lin_nodata);
        // The callback replaces albums with the sorted result and builds the adapter from that
        // same list.
        AlbumLoader.instance.loadAlbums(g(), new AlbumsLoadedCallback(this));
        return this.rootView;
    }

    @Override
    public void onItemClick(int i) {
        Intent intent = new Intent(g(), ActivityVideoList.class);
        // Position i indexes albums in its sorted order, matching the adapter's list.
        intent.putExtra("FolderName", this.albums.get(i).folderName);
        // The cast throws ClassCastException unless the album's video list is Serializable.
        intent.putExtra("VideoList", (Serializable) this.albums.get(i).videos);
        // Starts the video list for a result with request code 200
        if (D == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        c0_2 fragmentManager = s();
        d.c_2<Intent> launcher = fragmentManager.w;
        Bundle optionsBundle = null;
        if (launcher == null) {
            Objects.requireNonNull(fragmentManager.q);
            throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
        }
        c0_2.k_2 launchedInfo = new c0_2.k_2(p, 200);
        // The launch record with code 200 is queued before the activity starts.
        fragmentManager.z.addLast(launchedInfo);
        d.c_2<Intent> registeredLauncher = fragmentManager.w;
        Objects.requireNonNull(registeredLauncher);
        d_2$a resultLauncher = (d_2$a) registeredLauncher;
        resultLauncher.this$0.e.add(resultLauncher.val$a);
        d.d_2 registry = resultLauncher.this$0;
        int requestCode = resultLauncher.val$b;
        e.a_2 contract = resultLauncher.val$c;
        ComponentActivity$b activityRegistry = (ComponentActivity$b) registry;
        ComponentActivity activity = activityRegistry.this$0;
        // A contract that answers synchronously skips the launch, and its result is posted to the
        // main thread rather than delivered inside this call.
        e.a_2.a_3 synchronousResult = contract.b(activity, intent);
        if (synchronousResult != null) {
            new Handler(Looper.getMainLooper()).post(new b.b_2(activityRegistry, requestCode, synchronousResult));
        } else {
            Intent launchIntent = contract.a(activity, intent);
            // The activity's class loader is set so extras holding app classes can be unparcelled.
            if (launchIntent.getExtras() != null && launchIntent.getExtras().getClassLoader() == null) {
                launchIntent.setExtrasClassLoader(activity.getClassLoader());
            }
            // The options bundle is removed from the intent and passed separately to the start
            // call.
            if (launchIntent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                optionsBundle = launchIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                launchIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            }
            if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(launchIntent.getAction())) {
                String[] stringArrayExtra = launchIntent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                // A missing permission list is replaced by an empty array rather than null.
                b0.a_2.c(activity, stringArrayExtra == null ? new String[0] : stringArrayExtra, requestCode);
            } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(launchIntent.getAction())) {
                f_2 senderRequest = (f_2) launchIntent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                try {
                    IntentSender intentSender = senderRequest.b;
                    Intent fillInIntent = senderRequest.k;
                    int flagsMask = senderRequest.l;
                    int flagsValues = senderRequest.m;
                    int compatFlag = b0.a_2.b;
                    activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, 0, optionsBundle);
                } catch (IntentSender.SendIntentException sendException) {
                    // A send failure is posted back on the main thread instead of being thrown to
                    // the caller.
                    new Handler(Looper.getMainLooper()).post(new b.c_2(activityRegistry, requestCode, sendException));
                }
            } else {
                int compatFlag = b0.a_2.b;
                activity.startActivityForResult(launchIntent, requestCode, optionsBundle);
            }
        }
    }

    @Override
    public void onItemLongClick(int i) {
    }

    @Override
    public void onSelectionChanged(int i) {
    }
}
