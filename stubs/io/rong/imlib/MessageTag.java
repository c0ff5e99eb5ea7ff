// Stand-in for the RongCloud IM SDK (io.rong.imlib): names a message type and says whether messages
// of it are stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    /** The type name both sides use, e.g. "RC:TxtMsg". */
    String value();

    /** ISPERSISTED and/or ISCOUNTED. */
    int flag() default NONE;
}
