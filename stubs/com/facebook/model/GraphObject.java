// Stand-in for the Facebook SDK 3: GraphObject.
package com.facebook.model;

public interface GraphObject {
    <T extends GraphObject> T cast(Class<T> graphObjectClass);
}
