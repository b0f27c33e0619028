// Stand-in for the cocos2d-android engine: a particle emitter (see CCParticleSystem).
package org.cocos2d.particlesystem;

public abstract class CCQuadParticleSystem extends CCParticleSystem {
	protected CCQuadParticleSystem(int n) {
		super(n);
	}
}
