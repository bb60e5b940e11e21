/*
 * Shows one gallery image full screen: onCreate reads the image name and caption from the
 * launching intent and has Glide load the image address asynchronously into the view.
 */
package com.lenovo.cubix.ron;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows one gallery image, masterParam.imagePath plus the "imageName" extra, captioned with the
 * "imageTitle" extra.
 */
public class ViewGalleryDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gallery_detail);

        ImageView imgDetail = findViewById(R.id.imgGalleryDetail);
        TextView txtTitle = findViewById(R.id.txtGalleryDetailTitle);

        txtTitle.setText(getIntent().getStringExtra("imageTitle"));
        // Glide.with(this) ties the load to this activity's lifecycle; a missing imageName extra
        // makes the address end in the text null.
        Glide.with(this).load(masterParam.imagePath + getIntent().getStringExtra("imageName")).into(imgDetail);
    }
}
