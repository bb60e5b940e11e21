/*
 * Screen that only inflates the activity_acitvity layout when it is created.
 */
package com.lenovo.cubix.ron;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class AcitvityActivity extends AppCompatActivity {
    RecyclerViewGalleryAdapter rga;

    /**
     * Takes the shared base web address when the activity object is constructed.
     */
    public String url = masterParam.webUrl;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<Gallery> arrayList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitvity);

    }
}
