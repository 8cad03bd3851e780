/*
 * Binds each CourseModel to a card the same way CourseGVAdapter does, but inflates
 * card_item_facts; the two adapters differ only in the card layout. convertView is reused when
 * given, and each card shows the model's name and drawable.
 */
package zentevik.com.pcm_dictionary.deep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zentevik.com.pcm_dictionary.R;

import java.util.ArrayList;

public class CourseGVAdapterFacts extends ArrayAdapter<CourseModel> {

    public CourseGVAdapterFacts(@NonNull Context context, ArrayList<CourseModel> courseModelArrayList) {
        // The resource id 0 is never used for inflation, because getView inflates its own layout.
        super(context, 0, courseModelArrayList);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listitemView = convertView;
        if (listitemView == null) {
            listitemView = LayoutInflater.from(getContext()).inflate(R.layout.card_item_facts, parent, false);
        }

        CourseModel courseModel = getItem(position);

        TextView courseTV = listitemView.findViewById(R.id.idTVCourse);
        ImageView courseIV = listitemView.findViewById(R.id.idIVcourse);

        courseTV.setText(courseModel.getCourse_name());
        courseIV.setImageResource(courseModel.getImgid());

        return listitemView;
    }
}
