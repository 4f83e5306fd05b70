/*
 * A base type holding one mutable volume fraction.
 */
package app.volume;

/**
 * What a VolumeObserver updates: the last volume it read.
 */
public abstract class VolumeStateBase {

    public float volume;
}
