// Stand-in for io.realm.annotations.PrimaryKey: marks the field whose value identifies a stored
// object, so copyToRealmOrUpdate and insertOrUpdate replace the object with the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
