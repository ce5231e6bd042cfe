// Stand-in for the Firebase Firestore SDK, which no registry here serves: a document of the
// in-memory database as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    final Map<String, Object> fields;

    DocumentSnapshot(String path, Map<String, Object> fields) {
        this.path = path;
        this.fields = fields;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return fields != null;
    }

    /**
     * A new object with the stored fields set through its setters, public fields, or the field
     * behind a getter; null when the document does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        return fields == null ? null : valueType.cast(BeanMapper.fromValue(fields, valueType));
    }

    boolean sameAs(DocumentSnapshot other) {
        return path.equals(other.path) && fields.equals(other.fields);
    }
}
