/*
 * Stand-in for the TV box's control service (see TvBox): the two actions the app calls, with
 * string inputs and no outputs.
 */
package com.dravazo.stubs.tvbox;

import org.jupnp.binding.annotations.UpnpAction;
import org.jupnp.binding.annotations.UpnpInputArgument;
import org.jupnp.binding.annotations.UpnpService;
import org.jupnp.binding.annotations.UpnpServiceId;
import org.jupnp.binding.annotations.UpnpServiceType;
import org.jupnp.binding.annotations.UpnpStateVariable;

/**
 * Takes the two UPnP actions, saves each string input in the matching state variable, and passes a
 * "KEY …" or "PLAY …" line to the owning TvBox's record, which prints it and adds it to received.
 */
@UpnpService(serviceId = @UpnpServiceId("PhoneMateControlService"),
        serviceType = @UpnpServiceType(value = "PhoneMateControlService", version = 1))
public class PhoneMateControlService {

    private final TvBox box;

    @UpnpStateVariable(name = "controlKey", sendEvents = false)
    private String controlKey = "";

    @UpnpStateVariable(name = "videoUrl", sendEvents = false)
    private String videoUrl = "";

    @UpnpStateVariable(name = "videoType", sendEvents = false)
    private String videoType = "";

    public PhoneMateControlService(TvBox box) {
        this.box = box;
    }

    @UpnpAction(name = "SetPhoneMateControlAction")
    public void setPhoneMateControlAction(@UpnpInputArgument(name = "controlKey", stateVariable = "controlKey") String controlKey) {
        this.controlKey = controlKey;
        box.record("KEY " + controlKey);
    }

    @UpnpAction(name = "SetPhoneMatePlayAction")
    public void setPhoneMatePlayAction(@UpnpInputArgument(name = "videoUrl", stateVariable = "videoUrl") String videoUrl,
            @UpnpInputArgument(name = "videoType", stateVariable = "videoType") String videoType) {
        this.videoUrl = videoUrl;
        this.videoType = videoType;
        box.record("PLAY " + videoType + " " + videoUrl);
    }
}
