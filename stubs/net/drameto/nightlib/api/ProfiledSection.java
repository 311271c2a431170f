// Stand-in for Nightlib (its maker's library, not served): written from this mod's calls.
package net.drameto.nightlib.api;

public interface ProfiledSection extends AutoCloseable {
    @Override
    void close();
}
