/*
 * Shows a grid of biology chapter titles and opens WbopenDeep when one is tapped. The tap handler
 * passes no extras in the intent. Instead it writes the chapter's HTML file name and the tapped
 * card's title into the static ChapterName and Name fields of Deep_Chemistry_Chapter, not into
 * this class's fields of the same names.
 */
package zentevik.com.pcm_dictionary.deep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.R;

import java.util.ArrayList;

public class Deep_Bio_Chapter extends AppCompatActivity {

    GridView coursesGV;
    public static String ChapterName;
    public static String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_bio_chapter);

        coursesGV = findViewById(R.id.idGVcourses);


        // The order of this list defines the grid positions the click handler maps to file names,
        // so inserting or reordering titles changes which file each title opens.
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();
        courseModelArrayList.add(new CourseModel("REPRODUCTION IN ORGANISMS", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("SEXUAL REPRODUCTION IN FLOWERING PLANTS", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("HUMAN REPRODUCTION PROCESS IN ANIMALS", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("FEMALE REPRODUCTIVE SYSTEM", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("GENETICS AND MOLECULAR", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("MOLECULAR BASIS OF INHERITANCE", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("EVOLUTION", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Human Health and Disease", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("ENHANCEMENT IN FOOD PRODUCTION", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("MICROBES IN HUMAN WELFARE", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Biotechnology Principles and Processes", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("BIOTECHNOLOGY AND ITS APPLICATIONS", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Organisms and Populations", R.drawable.logopcb));

        // CourseGVAdapter inflates card_item for each entry; that layout holds the idTVCourse text
        // view read back in the click handler.
        CourseGVAdapter adapter = new CourseGVAdapter(Deep_Bio_Chapter.this, courseModelArrayList);
        coursesGV.setAdapter(adapter);
        coursesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position n selects bio file number n+1, padded to two digits: position 0 gives
                // bio_01.html, and position 12, the last of the 13 titles, gives bio_13.html. The
                // checks are separate ifs, so each one is tested on every tap.
                if(position==0){
                    Deep_Chemistry_Chapter.ChapterName = "bio_01.html";
                }
                if(position==1){
                    Deep_Chemistry_Chapter.ChapterName = "bio_02.html";
                }
                if(position==2){
                    Deep_Chemistry_Chapter.ChapterName = "bio_03.html";
                }
                if(position==3){
                    Deep_Chemistry_Chapter.ChapterName = "bio_04.html";
                }
                if(position==4){
                    Deep_Chemistry_Chapter.ChapterName = "bio_05.html";
                }
                if(position==5){
                    Deep_Chemistry_Chapter.ChapterName = "bio_06.html";
                }
                if(position==6){
                    Deep_Chemistry_Chapter.ChapterName = "bio_07.html";
                }
                if(position==7){
                    Deep_Chemistry_Chapter.ChapterName = "bio_08.html";
                }
                if(position==8){
                    Deep_Chemistry_Chapter.ChapterName = "bio_09.html";
                }
                if(position==9){
                    Deep_Chemistry_Chapter.ChapterName = "bio_10.html";
                }
                if(position==10){
                    Deep_Chemistry_Chapter.ChapterName = "bio_11.html";
                }
                if(position==11){
                    Deep_Chemistry_Chapter.ChapterName = "bio_12.html";
                }
                if(position==12){
                    Deep_Chemistry_Chapter.ChapterName = "bio_13.html";
                }
                if(position==13){
                    Deep_Chemistry_Chapter.ChapterName = "bio_14.html";
                }
                if(position==14){
                    Deep_Chemistry_Chapter.ChapterName = "bio_15.html";
                }
                if(position==15){
                    Deep_Chemistry_Chapter.ChapterName = "bio_16.html";
                }

                // Name is taken from the tapped card's text view rather than from the list, so it
                // is whatever the adapter displayed at that position.
                TextView t=(TextView) view.findViewById(R.id.idTVCourse);
                Deep_Chemistry_Chapter.Name = t.getText().toString();

                Intent i = new Intent(Deep_Bio_Chapter.this, WbopenDeep.class);
                // The intent carries no extras; the chapter choice is left only in the static
                // fields set above.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }
}
