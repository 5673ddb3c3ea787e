package app.effects;

/**
 * Element type of HubHelper.hologramList; nothing reads or writes a member of it yet.
 */
public class Hologram {

}
