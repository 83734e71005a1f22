/*
 * Lists the stories of one category by title and opens the reader on a tap. The titles list is
 * built from the stories list in the same order, so a tapped position indexes straight into
 * stories and the whole Story row is handed on.
 */
package com.example.offlinestoriesapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.helper.MyDatabase;
import com.example.offlinestoriesapp.model.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories of the category named by the "toolbar_title" extra. A tap opens the reader.
 */
public class StoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The home screen's row tap puts the category name in this "toolbar_title" extra.
        String category = getIntent().getStringExtra("toolbar_title");
        setTitle(category);

        final List<Story> stories = new MyDatabase(this).getCategoryStories(category);
        List<String> titles = new ArrayList<>();
        for (Story story : stories) {
            titles.add(story.getTitle());
        }

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Story implements Serializable, which lets the whole row ride in the "story" extra.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ReaderActivity2.class).putExtra("story", stories.get(position))));
    }
}
