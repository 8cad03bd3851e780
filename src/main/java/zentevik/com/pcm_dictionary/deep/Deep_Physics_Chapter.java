/*
 * Fills a grid with ten physics chapter tiles and, on a tap, stores the picked chapter and then
 * opens WbopenDeep, following the same pattern as Deep_Chemistry_Chapter. It writes the selection
 * into Deep_Chemistry_Chapter's static ChapterName and Name fields, not into its own. The two
 * chapter screens therefore share one selection slot, holding whichever tile was tapped last. The
 * HTML file is chosen by grid position through a fixed table that is not in file order.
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

public class Deep_Physics_Chapter extends AppCompatActivity {

    // on below line we are creating variables.
    GridView coursesGV;
    public static String ChapterName;
    public static String Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_physics_chapter);

        // on below line we are initializing our course grid view.
        coursesGV = findViewById(R.id.idGVcourses);

        // on below line we are adding data to our courses array list.
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();
        // Grid positions follow this list order, and the handler below maps positions, not titles,
        // to files. Reordering these entries changes which file each title opens.
        courseModelArrayList.add(new CourseModel("Electrostatics Force Discharge Potential", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Magnetic Effect Of Current And Magnetism", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Electromagnetic Waves Physics Definition", R.drawable.electromagnetic));
        courseModelArrayList.add(new CourseModel("Current Electricity", R.drawable.electricitycurrent));
        courseModelArrayList.add(new CourseModel("Wave Optics", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Atoms And Nuclei", R.drawable.atoms));
        courseModelArrayList.add(new CourseModel("Ray Optics and Optical..", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Dual Nature Of Matter...", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("Magnetism And Matter ", R.drawable.magnet));
        courseModelArrayList.add(new CourseModel("Semiconductor Electronics....", R.drawable.logopcb));

        // on below line we are initializing our course adapter and passing our array list to it.
        CourseGVAdapter courseAdapter = new CourseGVAdapter(this, courseModelArrayList);

        // on below line we are setting adapter to our grid view.
        coursesGV.setAdapter(courseAdapter);

        coursesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored in Deep_Chemistry_Chapter's shared fields.
                if (position == 0){
                    // The table does not follow file numbering. Position 1, "Magnetic Effect Of
                    // Current And Magnetism", gets "phy_03.html"; position 3, "Current
                    // Electricity", gets "phy_02.html"; position 5, "Atoms And Nuclei", gets
                    // "phy_08.html"; position 9, "Semiconductor Electronics....", gets
                    // "phy_14.html". The grid itself has ten tiles, positions 0 to 9.
                    Deep_Chemistry_Chapter.ChapterName = "phy_01.html";
                }if (position == 1){
                    Deep_Chemistry_Chapter.ChapterName = "phy_03.html";
                }if (position == 2){
                    Deep_Chemistry_Chapter.ChapterName = "phy_05.html";
                }if (position == 3){
                    Deep_Chemistry_Chapter.ChapterName = "phy_02.html";
                }if (position == 4){
                    Deep_Chemistry_Chapter.ChapterName = "phy_10.html";
                }if (position == 5){
                    Deep_Chemistry_Chapter.ChapterName = "phy_08.html";
                }if (position == 6){
                    Deep_Chemistry_Chapter.ChapterName = "phy_06.html";
                }if (position == 7){
                    Deep_Chemistry_Chapter.ChapterName = "phy_07.html";
                }if (position == 8){
                    Deep_Chemistry_Chapter.ChapterName = "phy_16.html";
                }if (position == 9){
                    Deep_Chemistry_Chapter.ChapterName = "phy_14.html";
                }if (position == 10){
                    Deep_Chemistry_Chapter.ChapterName = "phy_04.html";
                }if (position == 11){
                    Deep_Chemistry_Chapter.ChapterName = "phy_14.html";
                }if (position == 12){
                    Deep_Chemistry_Chapter.ChapterName = "phy_13.html";
                }if (position == 13){
                    Deep_Chemistry_Chapter.ChapterName = "phy_14.html";
                }if (position == 14){
                    Deep_Chemistry_Chapter.ChapterName = "phy_15.html";
                }if (position == 15){
                    Deep_Chemistry_Chapter.ChapterName = "phy_16.html";
                }

                // Name receives the label exactly as shown, including the trailing dots or the
                // space in "Magnetism And Matter ". This is because it is read from the tile's
                // view, not taken from the list or trimmed.
                TextView textView =(TextView) view.findViewById(R.id.idTVCourse);
                Deep_Chemistry_Chapter.Name = textView.getText().toString();

                // Both shared fields are set before the launch; the Intent carries no extras of
                // its own.
                Intent intent = new Intent(Deep_Physics_Chapter.this, WbopenDeep.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
