// Stand-in for PlayerBase (com.kk.taurus.playerbase): the group of covers over a video view and the
// values they share.
package com.kk.taurus.playerbase.receiver;

public class ReceiverGroup {

    private final GroupValue groupValue;

    public ReceiverGroup() {
        this(new GroupValue());
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }
}
