/*
 * Stand-in for the aggregation SDK's plug-in annotation (the host that loads this plug-in;
 * not served by any registry).
 */
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YPlugin {
    Entrance entrance();

    Policy strategy();

    enum Entrance { APPLICATION }

    enum Policy { FORCE }
}
