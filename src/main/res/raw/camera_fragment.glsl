#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES camera;
uniform float scrollValue;
varying vec2 tex;

void main() {
	vec3 c = texture2D(camera, tex).rgb;
	float grey = dot(c, vec3(0.299, 0.587, 0.114));
	// scrollValue -1 gives grey, 0 the camera's colours, 1 twice as saturated.
	gl_FragColor = vec4(clamp(mix(vec3(grey), c, 1.0 + scrollValue), 0.0, 1.0), 1.0);
}
