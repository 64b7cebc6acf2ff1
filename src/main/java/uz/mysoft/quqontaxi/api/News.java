/*
 * Holds one news item, which Gson fills from JSON by field name. Each item keeps three parallel
 * versions of its title and text, suffixed _uz, _ru and _eng, and the caller picks which pair to
 * show. time and image_path are kept as raw strings and are not parsed here.
 */
package uz.mysoft.quqontaxi.api;

public class News {
    private int id;
    private String image_path;
    private String text_uz;
    private String text_ru;
    /**
     * Any one suffix can be null if the server omits that key, so the text for one suffix may
     * exist while another is missing.
     */
    private String text_eng;
    private String time;
    private String title_uz;
    private String title_ru;
    private String title_eng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getText_uz() {
        return text_uz;
    }

    public void setText_uz(String text_uz) {
        this.text_uz = text_uz;
    }

    public String getText_ru() {
        return text_ru;
    }

    public void setText_ru(String text_ru) {
        this.text_ru = text_ru;
    }

    public String getText_eng() {
        return text_eng;
    }

    public void setText_eng(String text_eng) {
        this.text_eng = text_eng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle_uz() {
        return title_uz;
    }

    public void setTitle_uz(String title_uz) {
        this.title_uz = title_uz;
    }

    public String getTitle_ru() {
        return title_ru;
    }

    public void setTitle_ru(String title_ru) {
        this.title_ru = title_ru;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public void setTitle_eng(String title_eng) {
        this.title_eng = title_eng;
    }
}
