package at.cdes.service;

public interface LoginManager {
}
