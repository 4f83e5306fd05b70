/*
 * Adds a registry slot next to the volume field. The slot is null until it is set.
 */
package volumestate;

import app.volume.VolumeStateBase;

/**
 * The volume last told and the registry whose listeners are told; left null, the observer
 * uses the shared one.
 */
public class VolumeState extends VolumeStateBase {

    public VolumeListenerRegistry registry;
}
