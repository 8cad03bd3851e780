/*
 * Immutable pair of a card's title and its int image id. Both are set once in the constructor and
 * read only through the two getters.
 */
package zentevik.com.pcm_dictionary.deep;

/**
 * One card of a grid: its title and its image.
 */
public class CourseModel {

    private final String course_name;
    private final int imgid;

    public CourseModel(String course_name, int imgid) {
        this.course_name = course_name;
        this.imgid = imgid;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getImgid() {
        return imgid;
    }
}
