/*
 * Fills a grid with sixteen chemistry chapter tiles and, when one is tapped, records which chapter
 * was picked and then opens WbopenDeep. The selection travels through two public static fields
 * rather than Intent extras. ChapterName gets an HTML file name chosen from the tile's grid
 * position, and Name gets the text shown on the tapped tile. Deep_Physics_Chapter writes these
 * same two fields, so they hold whichever chapter was tapped last in either screen.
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

public class Deep_Chemistry_Chapter extends AppCompatActivity {

    // on below line we are creating variables.
    GridView coursesGV;
    /**
     * File name of the last picked chapter, such as "chem_03.html". It is null until a tile here
     * or in Deep_Physics_Chapter is tapped, and being static it outlives this activity instance.
     */
    public static String ChapterName;
    /**
     * Title of the last tapped tile, copied from its on-screen label.
     */
    public static String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_chemistry_chapter);

        // on below line we are initializing our course grid view.
        coursesGV = findViewById(R.id.idGVcourses);

        // on below line we are adding data to our courses array list.
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();
        // The order of these entries links each title to its HTML file, because the click handler
        // maps grid positions, not titles. Inserting or moving an entry shifts every later chapter
        // onto a different file unless the position checks below change with it.
        courseModelArrayList.add(new CourseModel("The Solid State", R.drawable.solidstate));
        courseModelArrayList.add(new CourseModel("Solutions", R.drawable.solutions));
        courseModelArrayList.add(new CourseModel("Electrochemistry", R.drawable.electrochemistry));
        courseModelArrayList.add(new CourseModel("Chemical kinetics", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Surface chemistry", R.drawable.surfacechemi));
        courseModelArrayList.add(new CourseModel("General Principles and Processes of Isolation of Elements", R.drawable.isolationofelements));
        courseModelArrayList.add(new CourseModel("The p-Block Elements", R.drawable.noads));
        courseModelArrayList.add(new CourseModel("The d and f Block of Elements", R.drawable.noads));
        courseModelArrayList.add(new CourseModel("Coordination Compounds", R.drawable.coordination));
        courseModelArrayList.add(new CourseModel("Haloalkanes and Haloarenes", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Alcohols, Phenols and Ethers", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Aldehydes, Ketones and Carboxylic Acids", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Amines", R.drawable.amines));
        courseModelArrayList.add(new CourseModel("Biomolecules", R.drawable.biomolecules));
        courseModelArrayList.add(new CourseModel("Polymers", R.drawable.polymers));
        courseModelArrayList.add(new CourseModel("Chemistry in Everyday Life", R.drawable.logopcb));
        // on below line we are initializing our course adapter and passing our array list to it.
        CourseGVAdapter courseAdapter = new CourseGVAdapter(this, courseModelArrayList);
        // on below line we are setting adapter to our grid view.
        coursesGV.setAdapter(courseAdapter);

        coursesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 15 map one-to-one onto chem_01 to chem_16, matching the sixteen
                // list entries. For example, tapping "The p-Block Elements" at position 6 sets
                // "chem_07.html". The checks are separate ifs, but at most one can match a given
                // position.
                if (position == 0){
                    ChapterName = "chem_01.html";
                }if (position == 1){
                    ChapterName = "chem_02.html";
                }if (position == 2){
                    ChapterName = "chem_03.html";
                }if (position == 3){
                    ChapterName = "chem_04.html";
                }if (position == 4){
                    ChapterName = "chem_05.html";
                }if (position == 5){
                    ChapterName = "chem_06.html";
                }if (position == 6){
                    ChapterName = "chem_07.html";
                }if (position == 7){
                    ChapterName = "chem_08.html";
                }if (position == 8){
                    ChapterName = "chem_09.html";
                }if (position == 9){
                    ChapterName = "chem_10.html";
                }if (position == 10){
                    ChapterName = "chem_11.html";
                }if (position == 11){
                    ChapterName = "chem_12.html";
                }if (position == 12){
                    ChapterName = "chem_13.html";
                }if (position == 13){
                    ChapterName = "chem_14.html";
                }if (position == 14){
                    ChapterName = "chem_15.html";
                }if (position == 15){
                    ChapterName = "chem_16.html";
                }

                // The title is read from the tapped tile's idTVCourse label, so this relies on the
                // adapter's item layout containing that view; it yields exactly the text
                // displayed.
                TextView textView =(TextView) view.findViewById(R.id.idTVCourse);
                Name = textView.getText().toString();

                // Both shared fields are already set at this point; the Intent itself carries no
                // extras.
                Intent intent = new Intent(Deep_Chemistry_Chapter.this, WbopenDeep.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
