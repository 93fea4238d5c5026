package unnamed;

import java.util.LinkedHashMap;

/** Query parameters of a request, in the order they were put. */
public class UrlParameters extends LinkedHashMap<String, String> {
}
