package params;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamUtils {

    /** "k1=v1&k2=v2" in the map's order; a null map gives "". */
    public static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /** The map with every value turned into its string, for ApiService's Map<String, String>. */
    public static Map<String, String> toStrings(Map<String, ?> map) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            out.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return out;
    }
}
