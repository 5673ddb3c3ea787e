// Stand-in for the server internals of CraftBukkit v1_8_R3: a creature with a path finder.
package net.minecraft.server.v1_8_R3;

public class EntityCreature {
    private final NavigationAbstract navigation = new NavigationAbstract();

    public NavigationAbstract getNavigation() {
        return navigation;
    }
}
