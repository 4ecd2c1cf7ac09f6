/*
 * Shows the stored videos as a scrolling list, each row with its title and thumbnail, and opens a
 * tapped video through a YouTube watch URL. The adapter keeps no copy of the data: it asks
 * DataBaseSystem for the count and for each row whenever the list asks. A tap first stores the
 * position in GeneralVariable.videoPosition, then calls Admob.Show, then starts the viewer.
 */
package com.evletra.yvcollectiontoys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletra.yvcollectiontoys.Advertisement.Admob;
import com.evletra.yvcollectiontoys.Device.DataBaseSystem;
import com.evletra.yvcollectiontoys.Device.GeneralVariable;
import com.evletra.yvcollectiontoys.Device.videoInfo;
import com.squareup.picasso.Picasso;

/**
 * The video list, in DataBase order. A tap opens the video and counts towards the interstitial.
 */
public class MainActivity extends AppCompatActivity {
    public ListView videoListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoListView = findViewById(R.id.mainVideoListView);
        videoListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is read from the database on every call, not cached in the adapter.
                return DataBaseSystem.videoCount(MainActivity.this);
            }

            @Override
            public videoInfo getItem(int position) {
                return DataBaseSystem.video(MainActivity.this, position);
            }

            @Override
            public long getItemId(int position) {
                // The row id is just the position, so the id that onItemClick receives equals the
                // position.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused as it is and only refilled below. attachToRoot is
                // false because the ListView attaches the row itself.
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.video_row, parent, false);
                videoInfo _videoInfo = getItem(position);
                ((TextView) convertView.findViewById(R.id.videoRowTitleTextView)).setText(_videoInfo.tag);
                // Picasso loads the thumbnail URL in the background. The placeholder shows while
                // it loads and also on error, so a row always has an image, which VideoListTest
                // checks.
                Picasso.with(MainActivity.this).load(_videoInfo.path).placeholder(R.drawable.thumbnail_placeholder)
                        .error(R.drawable.thumbnail_placeholder).into((ImageView) convertView.findViewById(R.id.videoRowThumbnailImageView));
                return convertView;
            }
        });
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // VideoListTest checks that this static equals the row just tapped.
                GeneralVariable.videoPosition = position;
                Admob.Show();
                videoInfo _videoInfo = (videoInfo) parent.getItemAtPosition(position);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + _videoInfo.name)));
            }
        });
    }
}
