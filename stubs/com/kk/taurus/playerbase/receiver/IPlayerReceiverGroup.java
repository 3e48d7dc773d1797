// Working replacement for the PlayerBase library (not the original): a named set of covers plus
// their shared PlayerGroupValue, attached to a player through RelationAssist.setReceiverGroup.
package com.kk.taurus.playerbase.receiver;

import java.util.List;

public interface IPlayerReceiverGroup {

    /** Adds (or replaces) the cover stored under key and binds it to this group. */
    void addReceiver(String key, BaseCover cover);

    /** The shared values of this group. */
    PlayerGroupValue a();

    /** The covers, in the order they were added. */
    List<BaseCover> getCovers();

    /** Receives the events the covers send (BaseCover.notifyReceiverEvent / request...). */
    void setOnReceiverEventListener(OnReceiverEventListener listener);
}
