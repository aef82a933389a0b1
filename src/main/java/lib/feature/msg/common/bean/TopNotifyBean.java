/*
 * A mutable holder for one top notification, carried by EventTopNotifyShow; a new instance has
 * every field unset until its setters run.
 */
package lib.feature.msg.common.bean;

import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo;
import com.cydanix.msg.msg_common.bean.TopEncounterBean;

/** One queued top notification: type 0 a recommended live room, 1 go to the CP room, 2 an encounter. */
public class TopNotifyBean {
    private String uniqueId;
    /**
     * An unset type stays 0, which is the recommended live room type.
     */
    private int type;
    /**
     * Both payloads stay null unless set, so a reader checks the one that its type needs.
     */
    private RecomRoomPopInfo roomInfo;
    private TopEncounterBean encounter;

    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public RecomRoomPopInfo getRoomInfo() { return roomInfo; }
    public void setRoomInfo(RecomRoomPopInfo roomInfo) { this.roomInfo = roomInfo; }
    public TopEncounterBean getEncounter() { return encounter; }
    public void setEncounter(TopEncounterBean encounter) { this.encounter = encounter; }
}
