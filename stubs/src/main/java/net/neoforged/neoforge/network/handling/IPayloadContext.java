// Stand-in for NeoForge's IPayloadContext: work runs at once on the receiving side.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
	/**
	 * Returns nothing, unlike NeoForge's CompletableFuture.
	 */
	default void enqueueWork(Runnable work) {
		work.run();
	}
}
