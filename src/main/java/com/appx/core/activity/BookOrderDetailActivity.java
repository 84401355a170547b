/*
 * Screen that reads a CourseModel from its intent and shows its name and price on two lines of one
 * TextView.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.model.CourseModel;

/** The book order screen of a course (extra "courseModel"): it shows the course being ordered. */
public class BookOrderDetailActivity extends AppCompatActivity {
    public CourseModel courseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a serializable CourseModel under this key, or the field is null
        // when the text is built below.
        courseModel = (CourseModel) getIntent().getSerializableExtra("courseModel");
        TextView text = new TextView(this);
        text.setText(courseModel.courseName + "\n" + courseModel.price);
        setContentView(text);
    }
}
