// Stand-in for Forge's EventPriority: listener order on a bus, earlier constants first.
package net.minecraftforge.eventbus.api;

/**
 * Only two of Forge's five priorities.
 */
public enum EventPriority { NORMAL, LOWEST }
