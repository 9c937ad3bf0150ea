package cn.ml.base.widget.citypop;

import java.util.ArrayList;
import java.util.List;

/** Turns lists of {@link Cityinfo} into the name lists a {@link ScrollerNumberPicker} shows. */
public class CitycodeUtil {

    private static CitycodeUtil singleton;

    private CitycodeUtil() {
    }

    public static synchronized CitycodeUtil getSingleton() {
        if (singleton == null) {
            singleton = new CitycodeUtil();
        }
        return singleton;
    }

    /** The names of the entries, in order. */
    public ArrayList<String> getProvince(List<Cityinfo> provinces) {
        ArrayList<String> names = new ArrayList<>();
        if (provinces != null) {
            for (Cityinfo info : provinces) {
                names.add(info.getCity_name() == null ? "" : info.getCity_name());
            }
        }
        return names;
    }
}
