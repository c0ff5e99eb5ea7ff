// Stand-in for the RongCloud IM kit (io.rong.imkit): says which message type a MessageProvider shows
// and how its rows look.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();

    /** Whether the sender's portrait stands beside the message. */
    boolean showPortrait() default true;

    /** Whether the message is centred rather than on the sender's side. */
    boolean centerInHorizontal() default false;

    /** Whether the conversation list puts the sender's name before the summary. */
    boolean showSummaryWithName() default true;
}
