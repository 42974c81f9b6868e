/*
 * Declares one method that injects a SocketService instance's dependencies.
 */
package tw.com.v8.twtaxidriver.service;

public interface SocketService_GeneratedInjector {
  void injectSocketService(SocketService socketService);
}
