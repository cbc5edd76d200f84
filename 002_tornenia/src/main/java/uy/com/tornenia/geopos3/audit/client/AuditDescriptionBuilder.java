package uy.com.tornenia.geopos3.audit.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Describes what an update changed: each top-level field whose JSON differs, with its value before
 * and after, e.g. "name: \"Dollar\" -> \"US Dollar\"". Fields are listed in name order.
 */
public class AuditDescriptionBuilder {

	private final Gson gson = new Gson();

	public String buildDescription(Object before, Object after) {
		JsonObject beforeJson = toJson(before);
		JsonObject afterJson = toJson(after);
		Set<String> fields = new TreeSet<String>(beforeJson.keySet());
		fields.addAll(afterJson.keySet());
		StringBuilder description = new StringBuilder();
		for (String field : fields) {
			JsonElement from = beforeJson.get(field);
			JsonElement to = afterJson.get(field);
			if (!Objects.equals(from, to)) {
				if (description.length() > 0) {
					description.append(", ");
				}
				description.append(field).append(": ").append(from).append(" -> ").append(to);
			}
		}
		return description.toString();
	}

	private JsonObject toJson(Object object) {
		return object == null ? new JsonObject() : gson.toJsonTree(object).getAsJsonObject();
	}
}
