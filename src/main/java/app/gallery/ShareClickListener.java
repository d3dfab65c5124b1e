/*
 * Shares the clicked video through a send intent. The path becomes a content URI from the
 * FileProvider registered under the package name plus ".provider", and the read-permission flag
 * lets the receiving app open it. Any exception, such as a path outside the provider's configured
 * folders, is printed and the share is dropped.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zenlavex.hdvideo.mediaplayer.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

	public final VideoListFragment.VideoAdapter adapter;
	public final int position;

	public ShareClickListener(VideoListFragment.VideoAdapter adapter, int position)  {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {

			File file = new File(adapter.fragment.videoList.get(position).path);
			Uri uri = FileProvider.getUriForFile(adapter.context,adapter.context.getPackageName() + ".provider", file);
			shareIntent.setType("video/*");
			shareIntent.putExtra("android.intent.extra.SUBJECT", adapter.fragment.requireContext().getString(R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			adapter.fragment.startActivity(shareIntent);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
