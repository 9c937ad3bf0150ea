package cn.ml.base.widget.citypop;

/** One entry of a picker column: an id and the name shown. */
public class Cityinfo {

    private String id;
    private String city_name;

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
