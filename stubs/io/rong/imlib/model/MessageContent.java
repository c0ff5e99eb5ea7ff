// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): the body of a message. A message type
// extends it, carries a MessageTag, and encodes itself as bytes (a constructor taking those bytes
// decodes it).
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
